/*
 * Stand-in for the application server's reference data: users, access domains, roles, permission
 * masks and inventory entity types, read from appserver-data.properties.
 */
package com.obviro.common.utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class ReferenceData {

    private static Properties data;

    public static synchronized Properties get() {
        if (data == null) {
            data = new Properties();
            try (InputStream in = ReferenceData.class.getResourceAsStream("/appserver-data.properties")) {
                data.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }
}
