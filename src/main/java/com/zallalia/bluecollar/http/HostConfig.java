/*
 * Central table of server base addresses: member, resource and API hosts, picture servers and four
 * file upload endpoints, each in a debug and a release form. Most debug values are static final
 * but assigned in the static block, while HOST_DEBUG through HOST_DEBUG_PIC are plain static
 * fields that any code can reassign at runtime. Callers pick a host through getHost, getHost2,
 * getHost3 and getPicUrl, and an upload endpoint through getUploadUrl; all of these return release
 * values.
 */
package com.zallalia.bluecollar.http;

import com.zallalia.bluecollar.data.cache.Consts;

public class HostConfig {

    /**
     * Blank finals assigned only in the static block below; Java requires each to be assigned
     * exactly once there, so removing an assignment stops compilation. getUploadUrl reads only the
     * RELEASE_ upload constants, not these.
     */
    private static final String DEBUG_UPLOAD_PRIVATE_URL;
    private static final String DEBUG_UPLOAD_PUBLIC_URL;
    private static final String DEBUG_UPLOAD_SINGLE_PRIVATE_URL;
    private static final String DEBUG_UPLOAD_SINGLE_PUBLIC_URL;

    private static final String RELEASE_UPLOAD_PRIVATE_URL = "http://file.builder.example/file/batchPUpload.do";
    private static final String RELEASE_UPLOAD_PUBLIC_URL = "http://file.builder.example/file/batchUpload.do";
    private static final String RELEASE_UPLOAD_SINGLE_PRIVATE_URL = "http://file.builder.example/file/pUpload.do";
    private static final String RELEASE_UPLOAD_SINGLE_PUBLIC_URL = "http://file.builder.example/file/upload.do";

    public static final String HOST_MEMBER_DEBUG_SYF;
    public static final String HOST_MEMBER_DEBUG_YSC;
    public static final String HOST_MEMBER_DEBUG_WGY;
    public static final String HOST_MEMBER_DEBUG_LH;
    public static final String HOST_MEMBER_DEBUG_LJ;
    public static final String HOST_MEMBER_DEBUG_LJX;
    public static final String HOST_MEMBER_DEBUG_253;
    public static final String HOST_MEMBER_DEBUG_LHX;

    public static final String HOST_DEBUG_RELEASE;
    public static final String HOST_DEBUG_RELEASE_2;

    public static final String HOST_RESOURCE_DEBUG_SYF;
    public static final String HOST_RESOURCE_DEBUG_YSC;
    public static final String HOST_RESOURCE_DEBUG_253;
    public static final String HOST_RESOURCE_DEBUG_LH;
    public static final String HOST_RESOURCE_DEBUG_LJ;
    public static final String HOST_RESOURCE_DEBUG_LJX;
    public static final String HOST_RESOURCE_DEBUG_LHX;

    /**
     * Not final, so these four can be changed at runtime; none of the getters below reads them.
     */
    public static String HOST_DEBUG = "http://203.0.113.35:9083/member-app/";
    public static String HOST_DEBUG_2 = "http://203.0.113.35:9087/bluecollor-app/";
    public static String HOST_DEBUG_3 = "http://10.2.100.240:8060/api/";
    public static String HOST_DEBUG_PIC = "http://pic-test.builder.example/";//测试图片服务器

    public static final String HOST_RELEASE = "http://member.builder.example/";//上线-----------------member
    public static final String HOST_RELEASE_2 = "http://resource.builder.example/";//上线        ----------------------blue
    public static final String HOST_RELEASE_3 = "http://api.builder.example/api/";
    public static final String PIC_URL = "https://pic.builder.example/";

    public static final String HOST_RELEASE_PIC = "https://pic.builder.example/";


    static {
        // Runs once when the class is initialised, so every blank final declared above has its
        // value before any caller can read it.
        HOST_DEBUG_RELEASE = "http://member.builder.example/";
        HOST_DEBUG_RELEASE_2 = "http://resource.builder.example/";

        HOST_MEMBER_DEBUG_SYF = "http://10.1.100.104:8090/";
        HOST_MEMBER_DEBUG_YSC = "http://10.1.100.102:8086/member-app/";
        HOST_RESOURCE_DEBUG_SYF = "http://10.1.100.104:8092/";
        HOST_RESOURCE_DEBUG_YSC = "http://10.1.100.102:8089/bluecollor-app/";

        HOST_MEMBER_DEBUG_WGY = "http://10.1.100.234:8087/member-app/";
        HOST_MEMBER_DEBUG_LH = "http://10.1.100.8:8081/member-app/";
        HOST_RESOURCE_DEBUG_LH = "http://10.1.100.8:8081/bluecollor-app/";

        HOST_MEMBER_DEBUG_LJ = "http://10.1.100.211:9526/member-app/";
        HOST_RESOURCE_DEBUG_LJ = "http://10.1.100.211:9528/blue-app/";

        HOST_MEMBER_DEBUG_LJX = "http://203.0.113.35:9083/member-app/";
        HOST_RESOURCE_DEBUG_LJX = "http://203.0.113.35:9087/bluecollor-app/";
        DEBUG_UPLOAD_PRIVATE_URL = "http://10.2.100.253:8060/file-server/file/batchPUpload.do";
        DEBUG_UPLOAD_PUBLIC_URL = "http://10.2.100.253:8060/file-server/file/batchUpload.do";
        DEBUG_UPLOAD_SINGLE_PRIVATE_URL = "http://10.2.100.253:8060/file-server/file/pUpload.do";
        DEBUG_UPLOAD_SINGLE_PUBLIC_URL = "http://10.2.100.253:8060/file-server/file/upload.do";
        HOST_MEMBER_DEBUG_253 = "http://10.2.100.253:8083/member-app/";
        HOST_RESOURCE_DEBUG_253 = "http://10.2.100.253:8087/bluecollor-app/";
        HOST_MEMBER_DEBUG_LHX = "http://10.1.100.100/member-app/";
        HOST_RESOURCE_DEBUG_LHX = "http://10.1.100.100/bluecollor-app/";

    }

    /**
     * 上传地址
     *
     * @param uploadType Consts.UploadType 中的上传类型
     * @return 对应的上传地址，类型未知时为空字符串
     */
    public static String getUploadUrl(int uploadType) {
        // Starts empty so that a type not listed below falls through the switch and returns "".
        String url = "";
        // Case labels must be compile-time constants with distinct values, so each
        // Consts.UploadType value used here must be such a constant; for example
        // TYPE_UPLOAD_SINGLE_PRIVATE selects the release single private upload address.
        switch (uploadType) {
            case Consts.UploadType.TYPE_UPLOAD_SINGLE_PUBLIC://单张公有图
                url = HostConfig.RELEASE_UPLOAD_SINGLE_PUBLIC_URL;
                break;
            case Consts.UploadType.TYPE_UPLOAD_SINGLE_PRIVATE://单张私有图
                url = HostConfig.RELEASE_UPLOAD_SINGLE_PRIVATE_URL;
                break;
            case Consts.UploadType.TYPE_UPLOAD_PUBLIC://多张公有图
                url = HostConfig.RELEASE_UPLOAD_PUBLIC_URL;
                break;
            case Consts.UploadType.TYPE_UPLOAD_PRIVATE://多张私有图
                url = HostConfig.RELEASE_UPLOAD_PRIVATE_URL;
                break;

        }
        return url;
    }

    /**
     * Returns the same literal as HOST_RELEASE and HOST_DEBUG_RELEASE without referencing either,
     * so changing one of those constants leaves this result unchanged.
     */
    public static String getHost() {
        return "http://member.builder.example/";
    }

    /**
     * Matches HOST_RELEASE_2 by literal only, so the two must be edited together.
     */
    public static String getHost2() {
        return "http://resource.builder.example/";
    }

    /**
     * Matches HOST_RELEASE_3 by literal only, so the two must be edited together.
     */
    public static String getHost3() {
        return "http://api.builder.example/api/";
    }

    /**
     * Returns PIC_URL, whose value equals HOST_RELEASE_PIC although the two are separate
     * constants.
     */
    public static String getPicUrl() {
        return PIC_URL;
    }

}
