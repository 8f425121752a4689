package com.syrelia.financeplatform.bean;

import java.util.List;

/**
 * One question of the risk questionnaire (name and list of options), or one option (title and
 * score).
 */
public class QuestionBean {

    public String name;
    public List<QuestionBean> list;
    public String title;
    public int score;

    public QuestionBean() {
    }

    public QuestionBean(String title, int score) {
        this.title = title;
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<QuestionBean> getList() {
        return list;
    }

    public void setList(List<QuestionBean> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }
}
