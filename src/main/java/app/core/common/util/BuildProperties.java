/*
 * Reads the system build.prop file under the Android root directory into a public Properties
 * object when an instance is built, so every load() call reads the file again. getProperty returns
 * the given default when a key is absent.
 */
package app.core.common.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {

    public final Properties properties = new Properties();

    /**
     * Throws IOException if the file is missing or unreadable; the finally block closes the stream
     * whether or not parsing succeeds.
     */
    public BuildProperties() throws IOException {
        // read the system build.prop file
        FileInputStream in = new FileInputStream(new File(Environment
                .getRootDirectory(), "build.prop"));
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    public static BuildProperties load() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(final String key, final String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
