/*
 * Empty class with no fields or methods; an instance holds no data beyond its type.
 */
package com.torvitec.player.bean;

public class MainIndexRecommendHeader {
}
