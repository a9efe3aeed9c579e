/*
 * Contract each wrapped ad keeps: id, expiry, shown mark, scene and place ids.
 */
package app.ads.api;

// 对广告的包装
public interface  Ad {
     long id() ;

     boolean isExpired();

     void markShown();

    String getSceneId();

    String getPlaceId();

}
