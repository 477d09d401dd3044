/*
 * Wraps one double as a Value. Arithmetic and comparisons accept only another NewDouble and throw
 * a checked Exception for any other type. Each arithmetic call returns a new instance and leaves
 * this one unchanged. Extra div overloads take a plain double or int, which DataFrame uses to
 * divide by a row count.
 */
package com.company;

public class NewDouble implements Value, Cloneable {
    private double val;

    @Override
    public Value create(String s) {
        // parseDouble throws NumberFormatException on text that is not a number.
        return new Builder().val(Double.parseDouble(s)).build();
    }

    @Override
    public Value getInstance() {
        return new Builder().val(getVal()).build();
    }

    @Override
    public Value add(Value other) throws Exception {
        if(other instanceof NewDouble){} else{throw new Exception("Unable to Add (Double)");}
        double res = getVal() + ((NewDouble) other).getVal();
        return new NewDouble.Builder().val(res).build();
    }
    @Override
    public Value sub(Value other) throws Exception {
        if(other instanceof NewDouble){} else{throw new Exception("Unable to Subtract(Double)");}
        double res = getVal() - ((NewDouble) other).getVal();
        return new NewDouble.Builder().val(res).build();
    }
    @Override
    public Value mul(Value other) throws Exception {
        if(other instanceof NewDouble){} else{throw new Exception("Unable to Multiply(Double)");}
        double res = getVal() * ((NewDouble) other).getVal();
        return new NewDouble.Builder().val(res).build();
    }
    @Override
    public Value div(Value other) throws Exception {
        if(other instanceof NewDouble){} else{throw new Exception("Unable to Divide(Double)");}
        // Follows IEEE double rules, so a zero divisor yields infinity or NaN instead of an
        // exception.
        double res = getVal() / ((NewDouble) other).getVal();
        return new NewDouble.Builder().val(res).build();
    }
    public Value div(double divisor){
        double res = getVal() / divisor;
        return new NewDouble.Builder().val(res).build();
    }

    /**
     * The int is widened to double, so 7.0 / 2 gives 3.5.
     */
    public Value div(int divisor) {
        double res = getVal() / divisor;
        return new NewDouble.Builder().val(res).build();
    }

    @Override
    public Value pow(Value other) throws Exception {
        if(other instanceof NewDouble){} else{throw new Exception("Unable to Raise to Power(Double)");}
        // DataFrame.getStd passes 0.5 here to take a square root; a negative base then gives NaN.
        double res = Math.pow(getVal(), ((NewDouble) other).getVal());
        return new NewDouble.Builder().val(res).build();
    }
    @Override
    public boolean lte(Value other) throws Exception {
        if(other instanceof NewDouble){} else{throw new Exception("Unable to Compare(Double)");}
        // Compares against a copy of other from getInstance, which carries the same value.
        return getVal() <= ((NewDouble)other.getInstance()).getVal();
    }
    @Override
    public boolean gte(Value other) throws Exception {
        if(other instanceof NewDouble){} else{throw new Exception("Unable to Compare(Double)");}
        return getVal() >= ((NewDouble)other.getInstance()).getVal();
    }
    @Override
    public boolean neq(Value other) throws Exception {
        if(other instanceof NewDouble){} else{throw new Exception("Unable to Compare(Double)");}
        return getVal() != ((NewDouble)other.getInstance()).getVal();
    }
    @Override
    public boolean equals(Value other) throws Exception {
        if(other instanceof NewDouble){} else{throw new Exception("Unable to Compare(Double)");}
        // Uses exact == on doubles, so NaN never equals itself and values that differ in the last
        // bit are unequal.
        return getVal() == ((NewDouble)other.getInstance()).getVal();
    }
    @Override
    public void  print() {
        System.out.print(getVal());
    }
    @Override
    public String get() {
        return Double.toString(getVal()) ;
    }

    private double getVal() {
        return val;
    }

    /**
     * Mutates in place, so every row or frame holding this object sees the new value.
     */
    public void setVal(double val) {
        this.val = val;
    }
    @Override
    public String toString() {
        return String.valueOf(val);
    }
    /**
     * Every instance returns the same hash.
     */
    @Override
    public int hashCode() { return 0; }

    private NewDouble(Builder builder){
        val = builder.val;
    }

    public static class Builder{
        private double val;
        public Builder val(double val){
            this.val = val;
            return this;
        }

        /**
         * Unboxing a null Double throws NullPointerException.
         */
        public Builder val(Double val){
            this.val = val;
            return this;
        }

        public NewDouble build(){return new NewDouble(this);}
    }
}
