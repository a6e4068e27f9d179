/*
 * Read-only page of CommentModel entries plus a count that is a separate field, not derived from
 * the list's size.
 */
package com.belnorex.meng.model.comment;

import java.util.List;

public class CommentToalModel {

    private List<CommentModel> comments;
    private int count;

    public List<CommentModel> getComments() {
        return comments;
    }

    public int getCount() {
        return count;
    }
}
