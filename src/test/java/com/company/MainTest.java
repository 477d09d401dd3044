/*
 * Runs Main.main on example.csv with four type names and then with no arguments, capturing
 * System.out and restoring it in finally even if main throws. The output has eight lines. Each
 * printed row ends every cell with a tab, and the last line is the usage text.
 */
package com.company;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.jupiter.api.Test;

class MainTest {
    @Test
    void printsTheRowsOfTheFileAndWithoutArgumentsTheUsageLine() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        try {
            Main.main(new String[]{"example.csv", "NewString,NewInteger,NewDouble,NewDateTime"});
            Main.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        List<String> lines = buf.toString().lines().toList();
        assertEquals(8, lines.size());
        assertEquals("apple\t3\t1.5\t2020-5-3\t", lines.get(1));
        assertEquals("apple\t1\t2.0\t2020-7-16\t", lines.get(6));
        assertEquals("Usage: java com.company.Main FILE TYPES", lines.get(7));
    }
}
