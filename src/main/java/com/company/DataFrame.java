/*
 * Keeps a table as a list of rows, each a list of Value cells, loaded from a comma-separated file
 * or built row by row. Projections such as getRows and getCol build new row lists. groupby hands
 * back frames that hold the parent's own row lists. The arithmetic methods append a derived column
 * to every row in place. The static aggregates take a list of frames, such as groupby's output,
 * and return one Value per frame for a chosen column index. Type checks and exceptions on cells
 * come from the Value implementations.
 */
package com.company;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

public class DataFrame {
    /**
     * Each inner list is one row of cells in column order; nothing here forces rows to have the
     * same length.
     */
    private ArrayList < ArrayList < Value >> data;
    /**
     * Set from the header line or the two-array constructor; it stays null for frames from the
     * empty constructor, including those returned by getRows, getCol and groupby.
     */
    private String[] colNames;
    /**
     * Type names as passed to a constructor, stored by reference.
     */
    private String[] colTypes;

    public DataFrame(){data = new ArrayList<>();}
    public DataFrame(String[] names, String[] types)
    {
        data = new ArrayList<>();
        colTypes = types;
        colNames = names;
    }
    public int size(){return data.size();}

    /**
     * Prints each row on its own line with a tab after every cell, including the last; it declares
     * throws because Value.print may throw.
     */
    public void dfprint() throws Exception {
        for(ArrayList<Value> e : data)
        {
            for(Value v : e)
            {
                v.print();
                System.out.print("\t");
            }
            System.out.println();
        }
    }

    /**
     * Stores the given list itself, so later changes through either reference are seen by both.
     */
    public void setData(ArrayList<ArrayList<Value>> data) {
        this.data = data;
    }
    public ArrayList<ArrayList<Value>> getData() {return data;}

    public void add(ArrayList<Value> row) {data.add(row);}
    /**
     * Returns the live row list, not a copy.
     */
    ArrayList<Value> getRow(int id){return getData().get(id);}
    /**
     * Copies rows begin through end inclusive into new row lists, but the cells stay the same
     * Value objects: begin 2 and end 4 give three rows. An end at or past size() throws
     * IndexOutOfBoundsException.
     */
    public DataFrame getRows(int begin, int end)
    {
        DataFrame res = new DataFrame();
        for(int id = begin; id <= end; ++id)
        {
            ArrayList<Value> temprow  = new ArrayList<>();
            for(Value e : data.get(id)){temprow.add(e);}
            res.add(temprow);
        }
        return res;
    }
    /**
     * Gives each row a new list holding the cells at ids in the order given; an index may repeat,
     * so {2,0,2} yields three cells per row.
     */
    public DataFrame getCol(int[] ids)
    {
        DataFrame res = new DataFrame();
        for(ArrayList<Value> row : data)
        {
            ArrayList<Value> temprow  = new ArrayList<>();
            for(int id : ids) {temprow.add(row.get(id));}
            res.add(temprow);
        }
        return res;
    }
    /**
     * Single-index form of the method above, with one cell per row.
     */
    public DataFrame getCol(int id)
    {
        DataFrame res = new DataFrame();
        for(ArrayList<Value> row : data)
        {
            ArrayList<Value> temprow  = new ArrayList<>();
            temprow.add(row.get(id));
            res.add(temprow);
        }
        return res;
    }
    /**
     * Maps each name to its position in colNames, then delegates to getCol(int[]).
     */
    public DataFrame getCol(String[] names) throws Exception
    {
        int[] ids = new int[names.length];
        int id = 0;
        for(String i : names)
        {
            int cnt = 0;
            // The loop does not stop at a match, so a name found twice in colNames takes the later
            // index; a name with no match leaves its slot at the array default 0.
            for(String j : colNames)
            { if(i.equals(j))
                { ids[id] = cnt; }
                ++cnt;
            }
            ++id;
        }
        return getCol(ids);
    }

    /**
     * Reads the file line by line, takes the first line as column names when header is true, and
     * parses each later line into one typed cell per entry in types.
     */
    public DataFrame(File file, String[] types, boolean header) throws Exception
    {
        colTypes = types;
        data = new ArrayList<>();
        String delimiter  = ",";
        // Prints the absolute path to standard output before reading.
        System.out.println(file.getAbsolutePath());
        // try-with-resources closes the reader even when parsing throws.
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                // The header parameter is cleared after the first line, so only that line becomes
                // colNames.
                if(header){colNames = line.split(delimiter); header = false;}
                else{
                    // Splits on every comma with no quoting rules; a line with fewer fields than
                    // types.length throws ArrayIndexOutOfBoundsException at row[s].
                    String[] row  = line.split(delimiter);
                    ArrayList<Value> tmpRow = new ArrayList<>();
                    // Field s is parsed with types[s]; fields beyond types.length are ignored.
                    for(int s = 0; s < types.length; ++s)
                    {
                        // A type name matching no case adds no cell, so later cells in that row
                        // shift left: types {"NewInteger","X","NewDouble"} give a two-cell row
                        // whose second cell came from field 2.
                        switch(types[s]) {
                            case "NewString":
                                tmpRow.add(new NewString.Builder().val(row[s]).build());
                                break;
                            case "NewDateTime":
                                tmpRow.add(new NewDateTime.Builder().val(row[s]).build());
                                break;
                            case "NewInteger":
                                tmpRow.add(new NewInteger.Builder().val(Integer.parseInt(row[s])).build());
                                break;
                            case "NewDouble":
                                tmpRow.add(new NewDouble.Builder().val(Double.parseDouble(row[s])).build());
                                break;
                            // Parses with float precision, then stores the float widened into a
                            // NewDouble.
                            case "NewFloat":
                                tmpRow.add(new NewDouble.Builder().val(Float.parseFloat(row[s])).build());
                                break;
                        }
                    }
                    add(tmpRow);
                }
            }
        }
    }
    /**
     * For each frame, tracks the row index of the smallest cell in column col. Because lte also
     * moves the index on equal values, the last of tied minima wins: values 3, 1, 1 end at index
     * 2. The result is the row's own cell object, and an empty frame throws at get(0).
     */
    public static ArrayList<Value> getMin(ArrayList<DataFrame> frames, int col) throws Exception {
        ArrayList<Value> res = new ArrayList<>();
        for(DataFrame i : frames)
        {
            int indMin = 0;
            int curr = 0;
            for(ArrayList<Value> row : i.getData())
            {
                if(row.get(col).lte(i.getData().get(indMin).get(col)))
                { indMin = curr; }
                ++curr;
            }
            res.add(i.getData().get(indMin).get(col));
        }
        return res;
    }
    /**
     * Mirrors getMin using gte, so ties likewise pick the last row.
     */
    public static ArrayList<Value> getMax(ArrayList<DataFrame> frames, int col) throws Exception {
        ArrayList<Value> res = new ArrayList<>();
        for(DataFrame i : frames)
        {
            int indMax = 0;
            int curr = 0;
            for(ArrayList<Value> row : i.getData())
            {
                if(row.get(col).gte(i.getData().get(indMax).get(col)))
                { indMax = curr; }
                ++curr;
            }
            res.add(i.getData().get(indMax).get(col));
        }
        return res;
    }
    /**
     * Population variance: the squared deviations from getMean are summed and divided by the row
     * count, not the count minus one. Values 1.0, 2.0 and 3.0 have mean 2.0 and squares 1 + 0 + 1
     * = 2.0, giving 2/3. The column must hold NewDouble cells, because getMean casts to NewDouble
     * and NewDouble arithmetic rejects other types.
     */
    public static ArrayList<Value> getVar(ArrayList<DataFrame> frames, int col) throws Exception {
        ArrayList<Value> means = getMean(frames, col);
        ArrayList<Value> res = new ArrayList<>();
        int curr = 0;
        for(DataFrame i : frames)
        {
            NewDouble squares = new NewDouble.Builder().val(0.0).build();
            for(ArrayList<Value> row : i.getData())
            { squares = (NewDouble) squares.add(row.get(col).sub(means.get(curr)).mul(row.get(col).sub(means.get(curr)))); }
            ++curr;
            // squares is a NewDouble, so this resolves to div(int) with the row count.
            res.add(squares.div(i.size()));
        }
        return res;
    }
    /**
     * Takes each variance to the power 0.5, its square root.
     */
    public static ArrayList<Value> getStd(ArrayList<DataFrame> frames, int col) throws Exception {
        ArrayList<Value> res = new ArrayList<>();
        ArrayList<Value> variances = getVar(frames, col);
        for(Value variance : variances)
        res.add(variance.pow(new NewDouble.Builder().val(0.5).build()));
        return res;
    }
    /**
     * Seeds each frame's total with its first row's cell and adds the rest with that cell type's
     * add. Integers and doubles sum, and strings concatenate: "a", "b", "c" give "abc". An empty
     * frame throws at get(0).
     */
    public static ArrayList<Value> getSum(ArrayList<DataFrame> frames, int col) throws Exception {
        ArrayList<Value> res = new ArrayList<>();
        for(DataFrame frame : frames)
        res.add(frame.getData().get(0).get(col));
        int curr = 0;
        for(DataFrame i : frames)
        {
            // subList starts at 1 so the seed row is not counted twice.
            for(ArrayList<Value> row : i.getData().subList(1, i.getData().size()))
            res.set(curr, res.get(curr).add(row.get(col)));
            ++curr;
        }
        return res;
    }
    /**
     * Divides each frame's sum by its row count. The first loop only sizes res so that set() can
     * replace entries by index. Casting the sum to NewDouble throws ClassCastException for any
     * other cell type.
     */
    public static ArrayList<Value> getMean(ArrayList<DataFrame> frames, int col) throws Exception {
        ArrayList<Value> res = new ArrayList<>();
        for(DataFrame frame : frames)
        res.add(frame.getData().get(0).get(col));
        ArrayList<Value> sum = getSum(frames, col);
        int curr = 0;
        for(DataFrame i : frames)
        {
            // A sum of 6.0 over 4 rows gives 1.5.
            res.set(curr, ((NewDouble) sum.get(curr)).div(i.size()));
            ++curr;
        }
        return res;
    }
    /**
     * Takes the cell at index size()/2 of the group's col cells ordered with lte, built as a copy
     * so the frame's row order stays: 5 rows gives index 2, and 4 rows also gives index 2.
     */
    public static ArrayList<Value> getMedian(ArrayList<DataFrame> frames, int col) throws Exception {
        int curr = 0;
        ArrayList<Value> res = new ArrayList<>();
        for(DataFrame frame : frames)
        res.add(frame.getData().get(0).get(col));
        for(DataFrame i : frames)
        {
            ArrayList<Value> sorted = new ArrayList<>();
            for(ArrayList<Value> row : i.getData())
            {
                int pos = 0;
                // Inserts after every entry that is lte the new cell, so equal cells keep their
                // row order; the insertion scan makes this quadratic in the row count.
                while(pos < sorted.size() && sorted.get(pos).lte(row.get(col))){++pos;}
                sorted.add(pos, row.get(col));
            }
            res.set(curr, sorted.get(i.size() / 2));
            ++curr;
        }
        return res;
    }

    /**
     * Appends row[col] * val as a new last column of every row in place and returns this for
     * chaining; the new column's index is the old row length. Groups from groupby share the
     * parent's row lists, so appending through a group also changes the parent. Since val is a
     * NewDouble, the column must hold NewDouble cells.
     */
    public DataFrame mul(int col, NewDouble val) throws Exception {
        for(ArrayList<Value> row : getData())
        row.add(row.get(col).mul(val));
        return this;
    }
    /**
     * Same in-place append with division; a zero divisor follows double division and gives
     * infinity or NaN.
     */
    public DataFrame div(int col, NewDouble val) throws Exception {
        for(ArrayList<Value> row : getData())
        row.add(row.get(col).div(val));
        return this;
    }
    /**
     * Same in-place append of row[col] + val.
     */
    public DataFrame add(int col, NewDouble val) throws Exception {
        for(ArrayList<Value> row : getData())
        row.add(row.get(col).add(val));
        return this;
    }
    /**
     * Same in-place append of row[col] - val.
     */
    public DataFrame sub(int col, NewDouble val) throws Exception {
        for(ArrayList<Value> row : getData())
        row.add(row.get(col).sub(val));
        return this;
    }
    /**
     * Appends row[col1] - row[col2] as a new last column; the second cell must be a type that the
     * first cell's sub accepts.
     */
    public DataFrame sub(int col1, int col2) throws Exception {
        for(ArrayList<Value> row : getData())
        row.add(row.get(col1).sub(row.get(col2)));
        return this;
    }
    /**
     * Appends row[col1] + row[col2] in place.
     */
    public DataFrame add(int col1, int col2) throws Exception {
        for(ArrayList<Value> row : getData())
        row.add(row.get(col1).add(row.get(col2)));
        return this;
    }
    /**
     * Appends row[col1] * row[col2] in place.
     */
    public DataFrame mul(int col1, int col2) throws Exception {
        for(ArrayList<Value> row : getData())
        row.add(row.get(col1).mul(row.get(col2)));
        return this;
    }
    /**
     * Appends row[col1] / row[col2] in place; NewInteger cells truncate the quotient.
     */
    public DataFrame div(int col1, int col2) throws Exception {
        for(ArrayList<Value> row : getData())
        row.add(row.get(col1).div(row.get(col2)));
        return this;
    }

    /**
     * Distinct values of column col in order of first appearance. The first row's value seeds the
     * list, so the inner loop always has an entry to compare.
     */
    private ArrayList<Value> getGroup(int col) throws Exception {
        ArrayList<Value> groups = new ArrayList<>();
        groups.add(getData().get(0).get(col));
        for(ArrayList<Value> i : getData())
        {
            for(int y = 0; y < groups.size(); ++y)
            {
                // Both operands have static type Value, so Value.equals(Value) is called. When y
                // reaches the last entry without a match, the cell is added, and the next pass
                // finds it and breaks.
                if(groups.get(y).equals(i.get(col))){break;}
                else if(y == groups.size() - 1){groups.add(i.get(col));}
            }
        }
        return groups;
    }
    /**
     * Returns one frame per distinct value in order of first appearance. Each frame holds the
     * matching rows themselves rather than copies and has no names or types. An empty frame throws
     * in getGroup at get(0).
     */
    public ArrayList<DataFrame> groupby(int col) throws Exception {
        ArrayList<DataFrame> group = new ArrayList<>();
        ArrayList<Value> groups = getGroup(col);
        for(Value x : groups)
        {
            DataFrame tmp = new DataFrame();
            for(ArrayList<Value> i : getData())
            {
                if(i.get(col).equals(x)){tmp.add(i);}
            }
            group.add(tmp);
        }
        return group;
    }
    /**
     * Only cols[0] and cols[1] are used. Each group by the first column is split again by the
     * second, giving one flat list.
     */
    public ArrayList<DataFrame> groupby(int[] cols) throws Exception {
        ArrayList<DataFrame> res = new ArrayList<>();
        // Rows keyed (A,x), (A,y), (B,x) on cols {0,1} give three frames in that order.
        for(DataFrame group : groupby(cols[0])){res.addAll(group.groupby(cols[1]));}
        return res;
    }

    /**
     * A plain frame is already dense, so it is its own dense form.
     */
    DataFrame toDense(){return this;}
}
