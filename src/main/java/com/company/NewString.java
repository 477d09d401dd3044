/*
 * Wraps one String as a Value. The only arithmetic supported is add, as concatenation, and the
 * other arithmetic methods always throw. Ordering compares lengths, while equals and neq compare
 * content.
 */
package com.company;

public class NewString implements Value, Cloneable{
    private String val;

    @Override
    public Value create(String s) {
        return new Builder().val(s).build();
    }

    @Override
    public Value getInstance() {
        return new Builder().val(val).build();
    }
    @Override
    public Value add(Value other) throws Exception {
        if(other instanceof NewString){} else{throw new Exception("Unable to Add(String)");}
        // Puts other's text after this one, so "ab" add "cd" gives "abcd"; a null val here throws
        // NullPointerException.
        String res = val.concat(((NewString) other).val);
        return new Builder().val(res).build();
    }
    @Override
    public Value sub(Value other) throws Exception {
        throw new Exception("Unable to Subtract String");
    }
    @Override
    public Value mul(Value other) throws Exception {
        throw new Exception("Unable to Multiply String");
    }
    @Override
    public Value div(Value other) throws Exception {
        throw new Exception("Unable to Divide String");
    }

    @Override
    public Value pow(Value other) throws Exception {
        throw new Exception("Unable to Raise to Power String");
    }
    @Override
    public boolean lte(Value other) throws Exception {
        if(other instanceof NewString){} else{throw new Exception("Unable to Compare(String)");}
        // Orders by length only. "zz" lte "abc" is true, and two strings of equal length are both
        // lte and gte each other.
        return getVal().length() <= other.getInstance().toString().length();
    }
    @Override
    public boolean gte(Value other) throws Exception {
        if(other instanceof NewString){} else{throw new Exception("Unable to Compare(String)");}
        return getVal().length() >= other.getInstance().toString().length();
    }
    @Override
    public boolean neq(Value other) throws Exception {
        if(other instanceof NewString){} else{throw new Exception("Unable to Compare(String)");}
        return !getVal().equals(((NewString)other.getInstance()).getVal());
    }
    @Override
    public boolean equals(Value other) throws Exception {
        if(other instanceof NewString){} else{throw new Exception("Unable to Compare(String)");}
        // Compares content, reading other directly rather than through a copy as neq does.
        return getVal().equals(((NewString)other).getVal());
    }
    @Override
    public void print() {
        System.out.print(getVal());
    }
    @Override
    public String get() {
        return getVal();
    }
    @Override
    public String  toString(){
        // String.valueOf renders a null val as "null" instead of throwing.
        return String.valueOf(val) ;
    }
    /**
     * Every instance returns the same hash.
     */
    @Override
    public int hashCode() { return 0; }

    private String getVal() {return val;}
    public void setVal(String val) {this.val = val;}
    private NewString(Builder builder){
        val = builder.val;
    }

    public static class Builder{
        private String val;
        public Builder val(String val){
            this.val = val;
            return this;
        }

        public NewString build(){return new NewString(this);}
    }
}
