/*
 * Runs ThreeDes.main with command-line style arguments and captures its standard output, then
 * checks encryption, decryption, the usage message and a wrong-key run against fixed strings.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * 按命令行的用法调用 ThreeDes.main, 检查它的输出
 */
public class ThreeDesTest {
    // "hello 世界" 的 base64, 以及用 "mykey" 加密后的结果
    private static final String TEXT = "aGVsbG8g5LiW55WM";
    private static final String CIPHER = "ndCc+tWvCvV+r0nnZ3TBbA==";

    /**
     * 运行 main, 返回它打印的内容
     */
    private static String run(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Writing and reading buf as UTF-8 keeps the Chinese usage text intact for the comparison.
        System.setOut(new PrintStream(buf, true, "UTF8"));
        try {
            ThreeDes.main(args);
        } finally {
            // Restoring in finally keeps later tests printing to the real console even when main
            // throws.
            System.setOut(out);
        }
        return buf.toString("UTF8");
    }

    // 密钥在每个进程里都一样, 密文才能在别处解密
    @Test
    public void enc() throws Exception {
        assertEquals(CIPHER, run("enc", "mykey", TEXT).trim());
    }

    @Test
    public void des() throws Exception {
        assertEquals(TEXT, run("des", "mykey", CIPHER).trim());
    }

    @Test
    public void usage() throws Exception {
        // Only two arguments are given, so the test expects main to print its usage text.
        assertTrue(run("enc", "mykey").contains("arg1 : \"enc\"=加密, \"des\"=解密"));
    }

    // 密钥不对: 解密失败, 只打印空行
    @Test
    public void wrongKey() throws Exception {
        assertEquals("", run("des", "otherkey", CIPHER).trim());
    }
}
