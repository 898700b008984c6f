package com.torvitec.player.bean;

public class HomeIndexNotice {
}
