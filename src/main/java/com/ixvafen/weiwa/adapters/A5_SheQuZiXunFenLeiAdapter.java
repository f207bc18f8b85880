package com.ixvafen.weiwa.adapters;

/** 社区资讯首页的小区分类格子（首页只声明了它，未使用） */
public class A5_SheQuZiXunFenLeiAdapter {
}
