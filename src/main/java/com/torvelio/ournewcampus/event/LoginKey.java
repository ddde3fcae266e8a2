package com.torvelio.ournewcampus.event;

/**
 * 登录状态key的前缀类
 */
public class LoginKey {
}
