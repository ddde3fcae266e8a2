package com.torvelio.ournewcampus.home.bean;

/** Address part of an order info. */
public class AddressSimpleBean {
}
