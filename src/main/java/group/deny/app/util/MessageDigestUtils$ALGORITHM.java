/*
 * Lists two digest algorithms, MD5 and SHA-1, each holding a lowercase label.
 */
package group.deny.app.util;

public enum MessageDigestUtils$ALGORITHM {
    MD5("md5"),
    SHA_1("sha-1");

    private String name;

    MessageDigestUtils$ALGORITHM(String str) {
        this.name = str;
    }
}
