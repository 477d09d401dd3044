/*
 * Holds an inner class that pairs a row index and a column index with one Value; being non-static,
 * it needs an enclosing COOVAlue instance.
 */
package com.company;

public class COOVAlue {
    final class COOValue {
        private final int idRow;
        private final int idCol;
        private final Value val;

        COOValue(int idr, int idc, Value v) {
            idRow = idr;
            idCol = idc;
            val = v;
        }
        int getIdRow() {return idRow;}
        int getIdCol() {return idCol;}
        Value getVal() {return val;}
    }
}
