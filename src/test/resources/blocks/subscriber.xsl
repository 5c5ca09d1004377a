<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns="http://www.springframework.org/schema/beans"
                xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance">
    <xsl:include href="subscriber-attributes.xsl"/>
    <xsl:param name="id"/>
    <xsl:param name="guid"/>
    <xsl:template match="/">
        <beans xsi:schemaLocation="http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans.xsd">
            <bean id="TheBean" class="com.pellemex.sprout.core.population.Subscriber">
                <constructor-arg value="{$id}"/>
                <property name="attributes">
                    <map>
                        <entry key="guid" value="{$guid}"/>
                        <xsl:call-template name="attributes"/>
                    </map>
                </property>
            </bean>
        </beans>
    </xsl:template>
</xsl:stylesheet>
