/*
 * Loads the CSV file named in the first argument, typed by comma-separated names in the second,
 * and prints it.
 */
package com.company;

import java.io.File;

public class Main {

    public static void main(String[] args) throws Exception {
        if(args.length < 2){System.out.println("Usage: java com.company.Main FILE TYPES"); return;}
        new DataFrame(new File(args[0]), args[1].split(","), true).dfprint();
    }

}
