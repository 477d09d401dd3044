/*
 * Holds a calendar value as separate year, month and day ints, built from a hyphen-separated
 * string or three ints. Every arithmetic method throws. Comparisons accept only another
 * NewDateTime and throw otherwise. print and get render the fields without zero padding.
 */
package com.company;

public class NewDateTime implements Value{
    int year;
    int month;
    int day;

    @Override
    public String toString() { return get(); }
    @Override
    public Value add(Value other) throws Exception {
        throw new Exception("Unable to Add Two Dates.");
    }
    @Override
    public Value sub(Value other) throws Exception {
        throw new Exception("Unable to Subtract Two Dates.");
    }
    @Override
    public Value mul(Value other) throws Exception {
        throw new Exception("Unable to Multiply Dates.");
    }
    @Override
    public Value div(Value other) throws Exception {
        throw new Exception("Unable to Divide Dates.");
    }
    @Override
    public Value pow(Value other) throws Exception {
        throw new Exception("Unable to Raise Date to Power.");
    }
    @Override
    public boolean lte(Value other) throws Exception {
        if(other instanceof NewDateTime){}
        else{throw new Exception("Unable to Compare(Date)");}
        // Computes other minus this with years weighted 10000 and months 100; a result of zero or
        // more means this is not later. The weights assume month and day stay below 100, which the
        // builder does not check.
        return ((((NewDateTime) other).year - year) * 10000) + (((NewDateTime) other).month - month) * 100 + (((NewDateTime) other).day - day) >= 0;
    }
    @Override
    public boolean gte(Value other) throws Exception {
        if(other instanceof NewDateTime){}
        else{throw new Exception("Unable to Compare(Date)");}
        // Uses the same weighted difference with the sign test reversed.
        return ((((NewDateTime) other).year - year) * 10000) + (((NewDateTime) other).month - month) * 100 + (((NewDateTime) other).day - day) <= 0;
    }
    @Override
    public boolean neq(Value other) throws Exception {
        if(other instanceof NewDateTime){}
        else{throw new Exception("Unable to Compare(Date)");}
        // The type check runs first, so a non-date argument throws rather than returning true.
        return !equals(other);
    }
    @Override
    public boolean equals(Value other) throws Exception {
        if(other instanceof NewDateTime){}
        else{throw new Exception("Unable to Compare(Date)");}
        return ((NewDateTime) other).year == year && ((NewDateTime) other).month == month && ((NewDateTime) other).day == day;
    }
    @Override
    public void print() {
        System.out.print(year + "-" + month + "-" + day);
    }
    @Override
    public String get() {
        return year + "-" + month + "-" + day;
    }
    /**
     * Every instance hashes to 0, which agrees with any equality but puts all dates in one hash
     * bucket.
     */
    @Override
    public int hashCode() { return 0; }

    @Override
    public Value create(String s) throws Exception {
        return new Builder().val(s).build();
    }

    @Override
    public Value getInstance() throws Exception {
        // Builds a fresh instance with the same three fields.
        return new Builder().val(year, month, day).build();
    }

    private NewDateTime(Builder builder){
        year = builder.year;
        month = builder.month;
        day = builder.day;
    }

    /**
     * getVal and setVal touch only the year field.
     */
    public int getVal() {
        return year;
    }
    public void setVal(int val) {
        this.year = val;
    }

    public static class Builder{
        private int year;
        private int month;
        private int day;
        public Builder val(int year, int month, int day){
            this.year = year;
            this.month = month;
            this.day = day;
            return this;
        }

        public Builder val(String val) throws Exception
        {
            String[] parts = val.split("-");
            // More than three parts throws. Fewer parts leave the missing fields at 0, so two
            // parts give day 0. A non-numeric part throws NumberFormatException.
            if(parts.length > 3){throw new Exception("Unable to Create Date From This String");}
            int[] d = new int[3];
            int idx = 0;
            for(String part : parts){ d[idx] = Integer.parseInt(part); ++idx; }
            year = d[0];
            month = d[1];
            day = d[2];
            return this;
        }

        public NewDateTime build(){return new NewDateTime(this);}
    }
}
