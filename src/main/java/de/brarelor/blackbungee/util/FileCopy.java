package de.brarelor.blackbungee.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileCopy {

    /*
      Copies a resource out of the plugin jar, replacing the file if it exists
    */
    public static void insertData(String resource, String target) throws IOException {
        // A resource missing from the jar gives a null stream, and Files.copy then throws.
        try (InputStream inputStream = FileCopy.class.getClassLoader().getResourceAsStream(resource)) {
            Files.copy(inputStream, Paths.get(target), StandardCopyOption.REPLACE_EXISTING);
        }
    }

}
