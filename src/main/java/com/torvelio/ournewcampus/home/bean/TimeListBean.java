package com.torvelio.ournewcampus.home.bean;

/** Time entry of an order info. */
public class TimeListBean {
}
