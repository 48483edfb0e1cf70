package com.dalrimex.content.action;

public final class ActionException extends RuntimeException {
}
