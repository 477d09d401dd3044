/*
 * Declares the operations every cell type implements: arithmetic and ordering that throw a checked
 * Exception on unsupported operands, text output, copying and parsing. equals(Value) overloads
 * Object.equals rather than overriding it.
 */
package com.company;

public interface Value {
    String  toString();
    Value  add(Value other) throws Exception;
    Value  sub(Value other) throws Exception;
    Value  mul(Value other) throws Exception;
    Value  div(Value other) throws Exception;
    Value  pow(Value other) throws Exception;
    boolean lte(Value other) throws Exception;
    boolean gte(Value other) throws Exception;
    boolean neq(Value other) throws Exception;
    boolean equals(Value other) throws Exception;
    void print() throws Exception;
    String get();
    int      hashCode();
    Value  create(String s) throws Exception;
    Value getInstance() throws Exception;
}
