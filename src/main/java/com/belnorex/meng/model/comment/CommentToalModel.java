package com.belnorex.meng.model.comment;

import java.util.List;

public class CommentToalModel {

    private List<CommentModel> comments;
    private int count;

    public List<CommentModel> getComments() {
        return comments;
    }

    public void setComments(List<CommentModel> comments) {
        this.comments = comments;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
