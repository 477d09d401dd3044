/*
 * Checks DataFrame reading from a CSV file with a list of cell type names, selecting rows and
 * columns, column arithmetic, grouping, per-group aggregates and the sparse round trip. Each test
 * writes its CSV into a fresh temporary directory through read. It then compares cell text through
 * the helpers cells, column and texts, so every assertion rests on the strings from Value.get
 * rather than on the value objects.
 */
package com.company;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataFrameTest {
    @TempDir
    Path dir;

    /**
     * Overwrites frame.csv in the per-test directory and splits the type list on commas. Every CSV
     * here starts with a header line, and the expected cells never contain it.
     */
    private DataFrame read(String csv, String types) throws Exception {
        Path file = dir.resolve("frame.csv");
        Files.writeString(file, csv);
        return new DataFrame(file.toFile(), types.split(","), true);
    }

    private static List<List<String>> cells(DataFrame df) {
        return df.getData().stream().map(row -> row.stream().map(Value::get).toList()).toList();
    }

    private static List<String> column(DataFrame df, int col) {
        return df.getData().stream().map(row -> row.get(col).get()).toList();
    }

    private static List<String> texts(List<Value> values) {
        return values.stream().map(Value::get).toList();
    }

    @Test
    void readsOneTypedCellPerTypeName() throws Exception {
        DataFrame df = read("s,d,i,x,f\nab,2020-5-3,7,1.5,2.5\n",
                "NewString,NewDateTime,NewInteger,NewDouble,NewFloat");
        assertEquals(List.of(List.of("ab", "2020-5-3", "7", "1.5", "2.5")), cells(df));
        // A NewFloat type name yields a NewDouble cell, as the expected class list shows.
        List<Class<?>> types = df.getRow(0).stream().<Class<?>>map(Object::getClass).toList();
        assertEquals(List.of(NewString.class, NewDateTime.class, NewInteger.class, NewDouble.class,
                NewDouble.class), types);
    }

    @Test
    void readFailsOnAMissingFileAShortLineOrABadCell() {
        assertThrows(Exception.class, () -> new DataFrame(dir.resolve("none.csv").toFile(),
                new String[]{"NewString"}, true));
        // Row "y" has one cell for two type names, so reading must throw; below, "zz" cannot be
        // read as an integer.
        assertThrows(Exception.class, () -> read("a,b\nx,1\ny\n", "NewString,NewInteger"));
        assertThrows(Exception.class, () -> read("a,b\nx,1\ny,zz\n", "NewString,NewInteger"));
    }

    @Test
    void selectsRowsWithInclusiveEndAndColumnsByIndexOrHeaderName() throws Exception {
        DataFrame df = read("g,n,x\na,1,1.5\nb,2,2.5\nc,3,3.5\nd,4,4.5\n", "NewString,NewInteger,NewDouble");
        // getRows(1, 2) returns both row 1 and row 2 (b and c), counted from 0 after the header,
        // so the end index is inclusive.
        assertEquals(List.of(List.of("b", "2", "2.5"), List.of("c", "3", "3.5")), cells(df.getRows(1, 2)));
        assertEquals(List.of(List.of("1"), List.of("2"), List.of("3"), List.of("4")), cells(df.getCol(1)));
        List<List<String>> picked = List.of(List.of("1.5", "a"), List.of("2.5", "b"), List.of("3.5", "c"),
                List.of("4.5", "d"));
        // Column order follows the index array, not the frame: {2, 0} puts x before g.
        assertEquals(picked, cells(df.getCol(new int[]{2, 0})));
        assertEquals(picked, cells(df.getCol(new String[]{"x", "g"})));
    }

    @Test
    void columnArithmeticAppendsEachResultAsANewLastColumn() throws Exception {
        DataFrame df = read("x,y\n6.0,3.0\n", "NewDouble,NewDouble");
        NewDouble two = new NewDouble.Builder().val(2.0).build();
        // From 6.0 and 3.0, the first four calls combine column 0 with 2.0 (8.0, 4.0, 12.0, 3.0).
        // The int overloads combine column 0 with column 1 (9.0, 3.0, 18.0, 2.0). Each call reads
        // the original columns, never the ones it appended.
        df.add(0, two).sub(0, two).mul(0, two).div(0, two).add(0, 1).sub(0, 1).mul(0, 1).div(0, 1);
        assertEquals(List.of(List.of("6.0", "3.0", "8.0", "4.0", "12.0", "3.0", "9.0", "3.0", "18.0", "2.0")),
                cells(df));
    }

    @Test
    void groupsByOneOrTwoColumnsInOrderOfFirstAppearance() throws Exception {
        DataFrame df = read("g,h,n\nb,x,1\na,y,2\nb,y,3\na,y,4\nb,x,5\n", "NewString,NewString,NewInteger");
        assertEquals(List.of(List.of("1", "3", "5"), List.of("2", "4")),
                df.groupby(0).stream().map(g -> column(g, 2)).toList());
        // Each first-column group is split by the second column. So b's groups (1,5) and (3) come
        // before a's (2,4), even though (a,y) first appears at row 2, before (b,y) at row 3.
        assertEquals(List.of(List.of("1", "5"), List.of("3"), List.of("2", "4")),
                df.groupby(new int[]{0, 1}).stream().map(g -> column(g, 2)).toList());
    }

    @Test
    void aggregatesEachGroup() throws Exception {
        DataFrame df = read("g,x\na,3.0\nb,6.0\na,1.0\nb,4.0\na,2.0\n", "NewString,NewDouble");
        ArrayList<DataFrame> groups = df.groupby(0);
        // Group a holds 3.0, 1.0, 2.0 and group b holds 6.0, 4.0, in that order.
        assertEquals(List.of("1.0", "4.0"), texts(DataFrame.getMin(groups, 1)));
        assertEquals(List.of("3.0", "6.0"), texts(DataFrame.getMax(groups, 1)));
        assertEquals(List.of("6.0", "10.0"), texts(DataFrame.getSum(groups, 1)));
        assertEquals(List.of("2.0", "5.0"), texts(DataFrame.getMean(groups, 1)));
        List<Value> var = DataFrame.getVar(groups, 1);
        List<Value> std = DataFrame.getStd(groups, 1);
        // Variance divides by the count: for a, the mean is 2, squared deviations sum to 2, so
        // 2/3; for b, 2/2 = 1.
        assertEquals(2.0 / 3, Double.parseDouble(var.get(0).get()), 1e-12);
        assertEquals(1.0, Double.parseDouble(var.get(1).get()), 1e-12);
        assertEquals(Math.sqrt(2.0 / 3), Double.parseDouble(std.get(0).get()), 1e-12);
        // The middle of the ordered cells, index size()/2, and the groups keep their row order.
        assertEquals(List.of("2.0", "6.0"), texts(DataFrame.getMedian(groups, 1)));
        // Sorting for the median (a sorted is 1,2,3, index 1 is 2.0; b sorted is 4,6, index 1 is
        // 6.0) leaves group a's rows as they were.
        assertEquals(List.of("3.0", "1.0", "2.0"), column(groups.get(0), 1));
    }

    @Test
    void sparseFrameKeepsOnlyTheShownCellsAndToDenseRestoresThem() throws Exception {
        DataFrame df = read("a,b,c\n0,5,0\n0,0,0\n7,0,8\n", "NewInteger,NewInteger,NewInteger");
        NewInteger zero = new NewInteger.Builder().val(0).build();
        DataFrame dense = new SparseDataFrame(df, zero).toDense();
        assertEquals(cells(df), cells(dense));
        // Hidden cells come back as the very hide object, while kept cells are the same objects as
        // in the source frame.
        assertSame(zero, dense.getRow(0).get(0));
        assertSame(df.getRow(2).get(2), dense.getRow(2).get(2));
        // On a plain DataFrame, toDense returns the frame itself.
        assertSame(df, df.toDense());
    }
}
