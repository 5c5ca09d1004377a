<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns a service's params.xml into the Spring beans of a banner service: the banners of a folder,
     chosen by a request parameter and given in one content type. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns="http://www.springframework.org/schema/beans"
                xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance">
    <xsl:template match="/params">
        <beans xsi:schemaLocation="http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans.xsd">
            <import resource="classpath:beans/BannerServiceCommon.xml"/>
            <bean id="BannerService" class="com.pellemex.sprout.banner.service.SimpleBannerService">
                <property name="bannerRepository">
                    <bean class="com.pellemex.sprout.banner.repo.FolderBannerRepository">
                        <property name="folder" value="{folder}"/>
                    </bean>
                </property>
                <property name="bannerDispenser">
                    <bean class="com.pellemex.sprout.banner.personalization.ExplicitBannerDispenser">
                        <property name="bannerIdParameter" value="{bannerIdParameter}"/>
                    </bean>
                </property>
                <property name="mediaTranscoderManager" ref="MediaTranscoderManager"/>
                <property name="outputContentType" value="{outputContentType}"/>
            </bean>
        </beans>
    </xsl:template>
</xsl:stylesheet>
