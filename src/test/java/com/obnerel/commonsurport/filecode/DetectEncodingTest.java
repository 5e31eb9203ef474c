/*
 * Checks how DetectEncoding names a file's charset: a byte-order mark decides, UTF-8 without a
 * mark is recognised from valid content, and GBK bytes and a missing file both give GBK.
 */
package com.obnerel.commonsurport.filecode;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DetectEncodingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the bytes to a fresh temporary file, which the rule deletes after the test, and
     * detects on that.
     */
    private String detect(byte[] content) throws IOException {
        File file = folder.newFile();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        return new DetectEncoding().detectEncoding(file);
    }

    @Test
    public void utf8WithoutBomIsRecognisedFromItsContent() throws IOException {
        assertEquals("UTF-8", detect("巡更打卡 ok".getBytes("UTF-8")));
    }

    @Test
    public void gbkTextIsNotValidUtf8() throws IOException {
        assertEquals("GBK", detect("巡更打卡".getBytes("GBK")));
    }

    @Test
    public void byteOrderMarksDecide() throws IOException {
        assertEquals("UTF-16LE", detect(new byte[]{(byte) 0xFF, (byte) 0xFE, 'a', 0}));
        assertEquals("UTF-16BE", detect(new byte[]{(byte) 0xFE, (byte) 0xFF, 0, 'a'}));
        // The UTF-8 mark wins even though the byte after it, 0xC0, can never start valid UTF-8.
        assertEquals("UTF-8", detect(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, (byte) 0xC0}));
    }

    @Test
    public void missingFileFallsBackToGbk() {
        assertEquals("GBK", new DetectEncoding().detectEncoding(new File(folder.getRoot(), "none.txt")));
    }
}
