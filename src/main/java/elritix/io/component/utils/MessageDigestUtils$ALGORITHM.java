/*
 * Names two message-digest algorithms, md5 and sha-1; access$000 returns an algorithm's stored
 * name string.
 */
package elritix.io.component.utils;

public enum MessageDigestUtils$ALGORITHM {
    MD5("md5"),
    SHA_1("sha-1");
    
    private String name;

    MessageDigestUtils$ALGORITHM(String name) {
        this.name = name;
    }

    public static String access$000(MessageDigestUtils$ALGORITHM algorithm) {
        return algorithm.name;
    }
}
