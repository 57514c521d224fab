/*
 * Static mappers from persistence entities to REST response objects, copying bean properties that
 * match by name and type.
 */
package com.zensaRel.helpers;

import com.zensaRel.entity.FloPlayer;
import com.zensaRel.entity.FloPoiToken;
import com.zensaRel.rest.res.FloPlayerResponse;
import com.zensaRel.rest.res.FloPoiTokenResponse;

import org.springframework.beans.BeanUtils;

public class Converter {

    public static FloPlayerResponse toFloPlayerRes(FloPlayer floPlayer) {
        FloPlayerResponse floPlayerResponse = new FloPlayerResponse();
        // A null player makes BeanUtils throw IllegalArgumentException, because this mapper has no
        // null guard.
        BeanUtils.copyProperties(floPlayer, floPlayerResponse);
        return floPlayerResponse;
    }

    public static FloPoiTokenResponse toFloPoiTokenRes(FloPoiToken floPoiToken) {

        FloPoiTokenResponse floPoiTokenResponse = new FloPoiTokenResponse();
        if (null != floPoiToken) {

            BeanUtils.copyProperties(floPoiToken, floPoiTokenResponse);
            // The status is set separately as its enum name string, because copyProperties skips
            // properties whose types differ; a null status throws here.
            floPoiTokenResponse.setTokenStatus(floPoiToken.getTokenStatus().name());
            return floPoiTokenResponse;
        }
        return null;

    }

}
