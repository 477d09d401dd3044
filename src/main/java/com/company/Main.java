package com.company;

public class Main {

    /**
     * Declares Exception because DataFrame and Value methods throw checked Exception.
     */
    public static void main(String[] args) throws Exception {
    }

}
