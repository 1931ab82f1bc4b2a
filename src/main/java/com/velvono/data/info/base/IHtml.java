package com.velvono.data.info.base;

import com.velvono.data.spider.SpiderTools;

public interface IHtml {

    String getUrl();

    void setUrl(String url);

    SpiderTools.PARSER getParserType();

    void setParserType(SpiderTools.PARSER parser);
}
