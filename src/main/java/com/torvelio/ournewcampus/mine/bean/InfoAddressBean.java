package com.torvelio.ournewcampus.mine.bean;

/** A saved delivery address as the order screens receive it: the same thing as AddressInfoBean. */
public class InfoAddressBean extends AddressInfoBean {
}
