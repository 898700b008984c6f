/*
 * Builds Aria's M3U8 VOD download option with segments left unmerged and two converters that turn
 * relative key and ts URLs from a playlist into absolute ones. Aria calls the converters during
 * the download, passing the playlist's own URL as the base. Both converters resolve paths starting
 * with "/" against the m3u8 URL's scheme and authority, and other relative paths against its
 * directory.
 */
package com.torvitec.player.util;

import android.net.Uri;
import android.util.Log;

import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.arialyy.aria.core.processor.IKeyUrlConverter;
import com.arialyy.aria.core.processor.ITsMergeHandler;
import com.arialyy.aria.core.processor.IVodTsUrlConverter;

import java.util.ArrayList;
import java.util.List;

public class M3U8OptionUtil {


    public static M3U8VodOption getM3U8Option() {
        M3U8VodOption option = new M3U8VodOption();
        // With merge(false), the downloaded ts segments are kept as separate files and are not
        // joined into one.
        option.merge(false);
        option.generateIndexFile();

        option.setKeyUrlConverter(new KeyUrlConverter());
        option.setVodTsUrlConvert(new VodTsUrlConverter());


        return option;
    }


    /**
     * 自定义密钥路径转换
     * {@link IKeyUrlConverter}
     */
    private static class KeyUrlConverter implements IKeyUrlConverter {

        public KeyUrlConverter() {
        }

        @Override
        public String convert(String m3u8Url, String tsListUrl, String keyUrl) {
            Uri m3u8Uri = Uri.parse(m3u8Url);
            Log.e("M3U8OptionUtil", m3u8Url);
            //key为完整地址
            if (keyUrl.startsWith("http")) {
                return keyUrl;
            }
            //key相对当前域名
            else if (keyUrl.startsWith("/")) {
                // getAuthority keeps any port, as the ts converter does.
                return m3u8Uri.getScheme() + "://" + m3u8Uri.getAuthority() + keyUrl;
            }
            //相对m3u8路径
            else {
                // The m3u8Url must contain a "/", or lastIndexOf returns -1 and substring throws.
                return m3u8Url.substring(0, m3u8Url.lastIndexOf("/")) + "/" + keyUrl;
            }
        }
    }


    /**
     * 自定义ts合并器
     */
    static class TsMergeHandler implements ITsMergeHandler {

        @Override
        public boolean merge(M3U8Entity m3U8Entity, List<String> outputFilePaths) {
            m3U8Entity.getKeyPath();
            MyLog.d("TEST----m3u8 keypath:" + m3U8Entity.getKeyPath() + ";cache dir:" + m3U8Entity.getCacheDir() + ";filepath:" + m3U8Entity.getFilePath());


            return false;
        }
    }


    /**
     * 自定义ts路径转换：把相对路径补全为完整地址
     */
    static class VodTsUrlConverter implements IVodTsUrlConverter {

        public VodTsUrlConverter() {
        }

        @Override
        public List<String> convert(String m3u8Url, List<String> tsUrls) {
            // 处理标准m3u8格式：  文件列表部分相对m3u8网络文件做路径映射
            MyLog.d("TEST--m3u8Url:" + m3u8Url);

            String m3u8UrlTsParent = m3u8Url.substring(0, m3u8Url.lastIndexOf("/"));
            MyLog.d("TEST--m3u8UrlTsParent:" + m3u8UrlTsParent);

            Uri parentUri = Uri.parse(m3u8UrlTsParent);

            if (tsUrls != null && tsUrls.size() > 0) {
                String tsurl = tsUrls.get(0);
                if (!(tsurl.startsWith("http://") || tsurl.startsWith("https://"))) {
                    List<String> newTsUrlsList = new ArrayList<>();
                    for (String one : tsUrls) {
                        //相对域名
                        if (one.startsWith("/")) {
                            one = parentUri.getScheme() + "://" + parentUri.getAuthority() + one;
                        }
                        //相对m3u8路径
                        else {
                            one = m3u8UrlTsParent + "/" + one;
                        }
                        newTsUrlsList.add(one);
                        MyLog.d("TEST--m3u8--newurl:" + one);
                    }
                    return newTsUrlsList;
                } else {
                    return tsUrls;
                }
            } else {
                // A null or empty list is returned exactly as received.
                MyLog.d("TEST--m3u8--tsurl:" + tsUrls);//好像单独的m3u8文件tsUrls为空，所以这里也可能出现tsUrls为空的情况
                return tsUrls;
            }

        }

    }
}
