// Stand-in for the maker's RabbitMQ RPC library: when built, declares its queue on its exchange, binds
// each routing key of initRPC2() and answers every request on reply_to with what the key's handler returns.
package fr.aquasys.rabbitmq.api

import com.rabbitmq.client._
import play.api.libs.json.{JsNull, JsValue, Json}
import play.api.{Configuration, Logger}

import scala.collection.concurrent.TrieMap
import scala.jdk.CollectionConverters._
import scala.util.control.NonFatal

abstract class RPC2 {
  def initRPC2(): (Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])])

  private val (configuration, queue, exchange, routes) = initRPC2()
  private val handlers = routes.map(route => route._2 -> route._1).toMap
  private val channel = RPC2.channel(configuration)
  channel.exchangeDeclare(exchange, "direct")
  channel.queueDeclare(queue, false, false, false, null)
  handlers.keys.foreach(channel.queueBind(queue, exchange, _))
  channel.basicConsume(queue, true, new DefaultConsumer(channel) {
    override def handleDelivery(tag: String, envelope: Envelope, properties: AMQP.BasicProperties, body: Array[Byte]): Unit = {
      val headers = Option(properties.getHeaders).map(_.asScala.toMap).getOrElse(Map.empty[String, AnyRef])
        .map { case (key, value: LongString) => key -> value.toString case other => other }
      val answer = try {
        val message = if (body.isEmpty) JsNull else Json.parse(body)
        handlers(envelope.getRoutingKey)(message, headers, headers.getOrElse("module", "").toString, headers.getOrElse("user", "").toString)
      } catch {
        case NonFatal(e) =>
          Logger(getClass).error(s"${envelope.getRoutingKey} failed", e)
          Json.obj("error" -> 500).toString
      }
      Option(properties.getReplyTo).foreach(replyTo => channel.basicPublish("", replyTo,
        new AMQP.BasicProperties.Builder().correlationId(properties.getCorrelationId).build(), answer.getBytes("UTF-8")))
    }
  })
}

object RPC2 {
  private val connections = TrieMap.empty[Seq[String], Connection]

  /** A new channel on the broker that the rabbitmq settings name, over one connection per broker. */
  def channel(configuration: Configuration): Channel = {
    val settings = Seq("host", "port", "user", "password").map(key => configuration.get[String](s"rabbitmq.$key"))
    connections.getOrElseUpdate(settings, {
      val factory = new ConnectionFactory()
      factory.setHost(settings(0))
      factory.setPort(settings(1).toInt)
      factory.setUsername(settings(2))
      factory.setPassword(settings(3))
      factory.setThreadFactory { runnable => val thread = new Thread(runnable); thread.setDaemon(true); thread }
      factory.newConnection()
    }).createChannel()
  }
}
