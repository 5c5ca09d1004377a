<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns="http://www.springframework.org/schema/beans">
    <xsl:param name="segment"/>
    <xsl:template name="attributes">
        <entry key="segment" value="{$segment}"/>
        <entry key="catalog" value-ref="BaseCatalog"/>
        <entry key="day">
            <bean class="com.pellemex.sprout.core.time.FullDayPeriod"><property name="date" value="20240301"/></bean>
        </entry>
    </xsl:template>
</xsl:stylesheet>
