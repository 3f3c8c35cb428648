/*
 * Builds a share link by appending the token to a fixed base.
 */
package com.alvetra.masque.simplicity.support;

public class ShareLinks {
    public static String buildShareUrl (String token) {
        return "http://facestudio.example/share/simplicity/1/" + token;
    }
}
