package com.torvelio.base.baserx;

/**
 *
 * 服务器异常
 */
public class ServerException extends Exception {
}
