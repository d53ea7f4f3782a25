/*
 * Encrypts and decrypts strings with a DES key derived from a seed string, carrying ciphertext as
 * Base64 text. The constructor seeds a SHA1PRNG generator with the string's bytes and lets a
 * KeyGenerator draw the key. That key is stored in one field and shared by both directions.
 * Encryption runs UTF-8 bytes through the cipher and then Base64, and decryption runs the reverse.
 * Each public method catches failures, prints the stack trace and returns an empty string, and
 * main drives both paths from the command line.
 */
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import org.apache.commons.codec.binary.Base64;

/**
 * 采用DES算法进行加密、解密的类
 * 
 * 
 */
public class ThreeDes {
    /**
     * Stays null if key creation fails, in which case every later cipher init throws, the byte
     * methods return null and the public methods return empty strings.
     */
    private Key key;

    /**
     * 构造方法
     * 
     * @param strKey
     *            用作生成密钥的随机数种子
     */
    public ThreeDes(String strKey) {
        try {
            KeyGenerator keygen = KeyGenerator.getInstance("DES");
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        
            // The seed is set before the generator produces any bytes, and decrypting text
            // encrypted in another run relies on the same seed string giving the same key.
            sr.setSeed(strKey.getBytes());
            keygen.init(sr);
            this.key = keygen.generateKey();
            keygen = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 方法描述 : 加密
     * 
     * @param info
     * @return
     */
    public String getEncString(String info) {
        Base64 base64en = new Base64();
        String back = "";
        try {
            // back starts as "" so a failure in encoding or encryption yields an empty string
            // rather than null.
            back = base64en.encodeAsString(getEncCode(info.getBytes("UTF8")));
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            base64en = null;
        }
        return back;
    }

    /**
     * 方法描述 : 解密
     * 
     * @param info
     * @return
     */
    public String getDesString(String info) {
        Base64 base64De = new Base64();
        String back = "";
        try {
            // If decryption fails, getDesCode returns null, new String then throws, and the catch
            // leaves back as "".
            byte[] decrypted = getDesCode(base64De.decode(info));
            back = new String(decrypted, "UTF8");
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            base64De = null;
        }
        return back;
    }

    /**
     * 加密
     * 
     * @param arrB
     *            需加密的字节数组
     * @return 加密后的字节数组
     */
    private byte[] getEncCode(byte[] arrB) {
        byte[] back = null;
        try {
            // Uses the provider's default mode and padding for "DES", and getDesCode must request
            // the same transformation to reverse it.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            back = cipher.doFinal(arrB);
            cipher = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return back;
    }

    /**
     * 解密
     * 
     * @param arrB
     *            需解密的字节数组
     * @return 解密后的字节数组
     */
    private byte[] getDesCode(byte[] arrB) {
        byte[] back = null;
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            back = cipher.doFinal(arrB);
            cipher = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return back;
    }

    /**
     * 方法描述 : 加密、解密都在这里啦
     * 参数 : "enc"/"des", 密钥, base64 文本；结果以 base64 输出
     * 
     * @param args
     *            
     * @throws Exception
     */
    public static void main(String[] args) throws Exception {
        // Expects exactly three arguments: mode, seed string and Base64 text; any other count
        // prints the usage block instead.
        if( 3 == args.length ) {
            ThreeDes threeDes = new ThreeDes( args[ 1 ] );
            
            if( args[ 0 ].equals( "enc" ) ) {
                // The input is Base64 of UTF-8 plaintext, so "aGk=" becomes "hi" before it is
                // encrypted.
                args[ 2 ] = new String( new Base64().decode( args[ 2 ] ) , "UTF8" );
                args[ 2 ] = threeDes.getEncString( args[ 2 ] );
            } else if( args[ 0 ].equals( "des" ) ) {
                // The decrypted text is Base64-encoded again before printing, so both modes print
                // Base64.
                args[ 2 ] = threeDes.getDesString( args[ 2 ] );

                // 解密结果再做 base64 编码后输出
                args[ 2 ] = new String( Base64.encodeBase64( args[ 2 ].getBytes( "UTF8" ) ) );
            }
            
            // An unrecognized mode leaves the third argument untouched, so it is echoed exactly as
            // given.
            System.out.println( args[ 2 ] );
            
        } else {
            System.out.println(
                    "/**\n" + 
                    " * 描述 : 解密\n" + 
                    " * 参数 :\n" + 
                    " *      arg1 : \"enc\"=加密, \"des\"=解密\n" + 
                    " *      arg2 : 密钥\n" + 
                    " *      arg3 : 加密解密的 base64 文本\n" + 
                    " * 返回 :\n" + 
                    " *      base64 的结果\n" + 
                    " * 作者 : Sam.hill\n" + 
                    " */"
                    );
        }
    }
}
