package com.company;

import java.util.ArrayList;

/**
 * Sparse form of a frame: keeps its row and column counts and, as COOValue entries, only the cells
 * that differ from hide. Its own row list stays empty; toDense() gives the full frame back.
 */
public class SparseDataFrame extends DataFrame {
    private final ArrayList<COOVAlue.COOValue> cells = new ArrayList<>();
    private final Value hide;
    private final int rows;
    private int cols;

    public SparseDataFrame(DataFrame dense, Value hide) throws Exception
    {
        this.hide = hide;
        rows = dense.size();
        COOVAlue coo = new COOVAlue();
        for(int r = 0; r < rows; ++r)
        {
            ArrayList<Value> row = dense.getRow(r);
            cols = Math.max(cols, row.size());
            for(int c = 0; c < row.size(); ++c)
            {
                if(row.get(c).neq(hide)){cells.add(coo.new COOValue(r, c, row.get(c)));}
            }
        }
    }

    /**
     * New frame of rows x cols with hide in every cell that was not kept.
     */
    @Override
    DataFrame toDense()
    {
        DataFrame res = new DataFrame();
        for(int r = 0; r < rows; ++r)
        {
            ArrayList<Value> row = new ArrayList<>();
            for(int c = 0; c < cols; ++c){row.add(hide);}
            res.add(row);
        }
        for(COOVAlue.COOValue v : cells){res.getRow(v.getIdRow()).set(v.getIdCol(), v.getVal());}
        return res;
    }
}
