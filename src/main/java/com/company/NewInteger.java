/*
 * Wraps one int as a Value with the same pattern as NewDouble: the operand must be a NewInteger or
 * a checked Exception is thrown, and each arithmetic call builds a new instance through the
 * Builder.
 */
package com.company;

public class NewInteger implements Value, Cloneable{
    private int val;

    @Override
    public Value create(String s) {
        return new NewInteger.Builder().val(Integer.parseInt(s)).build();
    }

    @Override
    public Value getInstance() throws Exception {
        return new Builder().val(getVal()).build();
    }

    @Override
    public Value add(Value other) throws Exception {
        if(other instanceof NewInteger){} else{throw new Exception("Unable to Add(Integer)");}
        // int addition wraps on overflow, so Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
        int res = getVal() + ((NewInteger) other).getVal();
        return new NewInteger.Builder().val(res).build();
    }
    @Override
    public Value sub(Value other) throws Exception {
        if(other instanceof NewInteger){} else{throw new Exception("Unable to Subtract(Integer)");}
        int res = getVal() - ((NewInteger) other).getVal();
        return new NewInteger.Builder().val(res).build();
    }
    @Override
    public Value mul(Value other) throws Exception {
        if(other instanceof NewInteger){} else{throw new Exception("Unable to Multiply(Integer)");}
        int res = getVal() * ((NewInteger) other).getVal();
        return new NewInteger.Builder().val(res).build();
    }
    @Override
    public Value div(Value other) throws Exception {
        if(other instanceof NewInteger){} else{throw new Exception("Unable to Divide(Integer)");}
        // Integer division truncates toward zero: 7/2 is 3 and -7/2 is -3. A zero divisor throws
        // ArithmeticException.
        int res = getVal() / ((NewInteger) other).getVal();
        return new NewInteger.Builder().val(res).build();
    }
    @Override
    public Value pow(Value other) throws Exception {
        if(other instanceof NewInteger){} else{throw new Exception("Unable to Raise to Power(Integer)");}
        // Math.pow works in double and the cast truncates. 2 to the -1 gives 0.5, stored as 0, and
        // results beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        int res = (int)Math.pow(getVal(), ((NewInteger) other).getVal());
        return new NewInteger.Builder().val(res).build();
    }
    @Override
    public boolean lte(Value other) throws Exception {
        if(other instanceof NewInteger){} else{throw new Exception("Unable to Compare(Integer)");}
        // Compares against a copy of other from getInstance.
        return getVal() <= ((NewInteger)other.getInstance()).getVal();
    }
    @Override
    public boolean gte(Value other) throws Exception {
        if(other instanceof NewInteger){} else{throw new Exception("Unable to Compare(Integer)");}
        return getVal() >= ((NewInteger)other.getInstance()).getVal();
    }
    @Override
    public boolean neq(Value other) throws Exception {
        if(other instanceof NewInteger){} else{throw new Exception("Unable to Compare(Integer)");}
        return getVal() != ((NewInteger)other.getInstance()).getVal();
    }
    @Override
    public boolean equals(Value other) throws Exception {
        if(other instanceof NewInteger){} else{throw new Exception("Unable to Compare(Integer)");}
        return getVal() == ((NewInteger)other.getInstance()).getVal();
    }
    @Override
    public void print() {
        System.out.print(getVal());
    }
    @Override
    public String get() {
        return Integer.toString(getVal()) ;
    }
    @Override
    public String toString() {
        return String.valueOf(val) ;
    }
    /**
     * Every instance returns the same hash.
     */
    @Override
    public int hashCode() { return 0; }

    private int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    private NewInteger(Builder builder){val = builder.val;}

    public static class Builder{
        /**
         * Starts at 0, so build() without a val call gives 0.
         */
        private int val = 0;
        public Builder val(int val){
            this.val = val;
            return this;
        }

        public Builder val(Integer val){
            this.val = val;
            return this;
        }

        /**
         * Adds to the value already set, so val(3).add(4) builds 7; a null Integer throws
         * NullPointerException on unboxing.
         */
        public Builder add(Integer val) {
            this.val += val;
            return this;
        }

        public NewInteger build(){return new NewInteger(this);}

    }

}
