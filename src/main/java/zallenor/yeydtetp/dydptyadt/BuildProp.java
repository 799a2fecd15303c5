/*
 * Loads the system build.prop file into a Properties object once per construction, so each
 * instance is a snapshot that getProperty reads with a caller-supplied fallback.
 */
package zallenor.yeydtetp.dydptyadt;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProp {
    public final Properties properties;

    public BuildProp() throws IOException {
        properties = new Properties();
        // Environment.getRootDirectory() is the system partition, so this opens
        // /system/build.prop; an unreadable file makes the constructor throw IOException, and the
        // finally block closes the stream even when load fails.
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    public static BuildProp load() throws IOException {
        return new BuildProp();
    }

    public String getProperty(String key, String defaultValue) {
        return this.properties.getProperty(key, defaultValue);
    }
}
