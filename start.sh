#!/usr/bin/env bash
# Starts the app for a person to look at: the groups API replacement from stubs/ on this machine
# with its data file of groups, then the app as Android would start it (AppStart, under
# Robolectric) with RetrofitClient pointed at that server; prints the path of a screenshot.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile
log=$(mktemp)
java -cp target/classes groupsapi.GroupsApiServer 0 stubs/groupsapi/groups.txt banner-small-1 full-screen-1 banner-big-1 > "$log" &
server=$!
trap 'kill $server' EXIT
until url=$(grep -o 'http://[^ ]*' "$log"); do sleep 0.2; done
echo "Groups API replacement on $url"
mvn -B -q surefire:test -Dtest=AppStart -Dgroups.api.url="$url"
