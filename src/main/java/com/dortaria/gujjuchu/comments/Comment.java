/*
 * Public mutable fields; new instances start with null strings, zero ints.
 */
package com.dortaria.gujjuchu.comments;

public class Comment {
    public String text, profileUrl, username;
    public int id, parentId, linesCount;

    public Comment() {}
}
