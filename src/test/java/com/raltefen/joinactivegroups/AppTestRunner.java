package com.raltefen.joinactivegroups;

import groupsapi.GroupsApiServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the groups API replacement once, outside the sandboxes, and points RetrofitClient at it
 * before any MyApplication is created.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static final String[] AD_IDS = {"banner-small-1", "full-screen-1", "banner-big-1"};

    public AppTestRunner(Class<?> testClass) throws InitializationError, IOException {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (System.getProperty("groups.api.url") == null) {
                GroupsApiServer server = new GroupsApiServer(0, Files.readAllLines(Paths.get("stubs/groupsapi/groups.txt")),
                        AD_IDS[0], AD_IDS[1], AD_IDS[2]);
                System.setProperty("groups.api.url", "http://127.0.0.1:" + server.getPort() + "/");
            }
        }
    }
}
