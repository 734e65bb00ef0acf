package com.google.firebase;

import java.io.File;

/**
 * Stand-in setting shared by the Firebase stand-ins in stubs/: the folder that plays the server.
 * It holds database.json, remote_config.json and storage/. The system property kmk.server points
 * it at another folder with the same layout; by default it is stubs/server.
 */
public final class ServerFolder {

    private ServerFolder() {
    }

    public static File file(String name) {
        return new File(System.getProperty("kmk.server", "stubs/server"), name);
    }
}
