/*
 * Checks the cell types NewInteger, NewDouble, NewString and NewDateTime, all built through their
 * Builders. The tests cover arithmetic, comparison within one type, creating values from text and
 * copying dates. They also cover the exceptions thrown when types are mixed or an operation does
 * not apply to a type. The date helper declares Exception because its builder parses text and can
 * reject it.
 */
package com.company;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class ValueTest {
    private static NewInteger integer(int val) {
        return new NewInteger.Builder().val(val).build();
    }

    private static NewDouble real(double val) {
        return new NewDouble.Builder().val(val).build();
    }

    private static NewString text(String val) {
        return new NewString.Builder().val(val).build();
    }

    private static NewDateTime date(String val) throws Exception {
        return new NewDateTime.Builder().val(val).build();
    }

    @Test
    void arithmeticKeepsTheCellType() throws Exception {
        NewInteger seven = integer(7);
        NewInteger two = integer(2);
        // Integer division truncates: 7 / 2 gives 3, and pow(7, 2) gives 49.
        assertEquals(List.of("9", "5", "14", "3", "49"), List.of(seven.add(two).get(), seven.sub(two).get(),
                seven.mul(two).get(), seven.div(two).get(), seven.pow(two).get()));
        NewDouble x = real(7.0);
        NewDouble y = real(2.0);
        // The same operations on doubles keep the fraction, so 7.0 / 2.0 gives 3.5.
        assertEquals(List.of("9.0", "5.0", "14.0", "3.5", "49.0"), List.of(x.add(y).get(), x.sub(y).get(),
                x.mul(y).get(), x.div(y).get(), x.pow(y).get()));
        // add on strings concatenates.
        assertEquals("ab", text("a").add(text("b")).get());
    }

    @Test
    void comparesCellsOfOneType() throws Exception {
        assertTrue(integer(1).lte(integer(2)) && !integer(1).gte(integer(2)));
        assertTrue(integer(2).equals(integer(2)) && integer(1).neq(integer(2)));
        assertTrue(real(1.5).lte(real(1.5)) && real(2.5).gte(real(1.5)));
        assertTrue(real(1.5).equals(real(1.5)) && !real(1.5).neq(real(1.5)));
        // Strings order by length only.
        assertTrue(text("b").lte(text("aa")) && !text("b").gte(text("aa")));
        assertTrue(text("ab").equals(text("ab")) && text("ab").neq(text("ba")));
        // Dates compare in calendar order, and text without zero padding such as 2021-1-1 is
        // accepted.
        assertTrue(date("2020-12-31").lte(date("2021-1-1")) && !date("2020-12-31").gte(date("2021-1-1")));
        assertTrue(date("2020-5-3").equals(date("2020-5-3")) && date("2020-5-3").neq(date("2020-5-4")));
    }

    @Test
    void createsFromTextAndCopiesDates() throws Exception {
        // create parses text into a new value of the receiver's type; the receiver's own value
        // plays no part.
        assertEquals("42", integer(0).create("42").get());
        assertEquals("4.5", real(0).create("4.5").get());
        assertEquals("hi", text("").create("hi").get());
        NewDateTime day = date("2020-5-3");
        assertEquals("2020-5-3", day.create("2020-5-3").get());
        assertEquals("2020-5-3", day.toString());
        // getInstance gives a distinct object that still compares equal to the original.
        Value copy = day.getInstance();
        assertNotSame(day, copy);
        assertTrue(day.equals(copy));
        assertFalse(day.neq(copy));
    }

    @Test
    void mixingCellTypesOrArithmeticOnTextAndDatesThrows() throws Exception {
        // Any arithmetic or comparison between two different cell types throws.
        assertThrows(Exception.class, () -> integer(1).add(real(1.0)));
        assertThrows(Exception.class, () -> real(1.0).lte(integer(1)));
        assertThrows(Exception.class, () -> text("a").equals(integer(1)));
        assertThrows(Exception.class, () -> date("2020-5-3").neq(text("2020-5-3")));
        // mul on strings and sub on dates throw, even with same-typed operands.
        assertThrows(Exception.class, () -> text("a").mul(text("b")));
        assertThrows(Exception.class, () -> date("2020-5-3").sub(date("2020-5-3")));
        // A date text with four dash-separated parts is rejected by the builder.
        assertThrows(Exception.class, () -> date("2020-5-3-1"));
    }
}
