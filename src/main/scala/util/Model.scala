/*
 * Base for job consumers. The injector calls consume, which declares the topic job exchange and
 * binds a new queue to getRoutingKey(). Each delivery's body is then parsed and handed to execute,
 * together with its routing key.
 */
package util

import com.rabbitmq.client.{AMQP, DefaultConsumer, Envelope}
import fr.aquasys.rabbitmq.api.RPC2
import fr.aquasys.rabbitmq.api.RoutingStore.JOB_EXCHANGE
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import play.api.Configuration
import play.api.libs.json.{JsValue, Json}

import scala.util.control.NonFatal

/**
 * A job consumer: each message published on the job exchange under a key that getRoutingKey() matches
 * goes to execute.
 */
abstract class Model {
  /**
   * Set by consume before it subscribes, so the delivery handler's error logging can use it.
   */
  var logUtil: LogUtil = _

  def execute(routingKey: String, message: JsValue): Unit

  def getRoutingKey(): String

  /**
   * Method injection: the container calls this after construction.
   */
  @Inject
  def consume(configuration: Configuration, log: LogUtil): Unit = {
    logUtil = log
    val channel = RPC2.channel(configuration)
    channel.exchangeDeclare(JOB_EXCHANGE, "topic")
    // With no arguments, the server names the queue and makes it exclusive and auto-delete, so
    // each consumer instance gets its own copy of matching jobs.
    val queue = channel.queueDeclare().getQueue
    channel.queueBind(queue, JOB_EXCHANGE, getRoutingKey())
    // autoAck is true, so a failed job is logged but never redelivered.
    channel.basicConsume(queue, true, new DefaultConsumer(channel) {
      override def handleDelivery(tag: String, envelope: Envelope, properties: AMQP.BasicProperties, body: Array[Byte]): Unit =
        // A body that isn't JSON fails in the same try, so it is logged like a failing execute.
        try execute(envelope.getRoutingKey, Json.parse(body))
        catch { case NonFatal(e) => logUtil.error(s"Job ${envelope.getRoutingKey} failed: $e") }
    })
  }
}
