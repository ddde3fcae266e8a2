package com.torvelio.ournewcampus.home.bean;

/** A second-hand type: the same fields as a category. */
public class SecondHandSpareTypeListBean extends SecondHandSpareCateListBean {
}
