package com.codetroopers.transport;

public final class R {
}
