package ping

import fr.aquasys.rabbitmq.api.RPC2
import fr.aquasys.rabbitmq.api.RoutingStore.RPC_EXCHANGE
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting.{PING, PING_RPC}
import javax.inject.{Inject, Singleton}
import play.api.Configuration
import play.api.libs.json.JsValue

/** Answers PING with the message it got, so that a caller sees that the service is up. */
@Singleton
class PingController @Inject()(configuration: Configuration) extends RPC2 {
  def ping(message: JsValue, headers: Map[String, Any], module: String, user: String): String = message.toString

  override def initRPC2() = (configuration, PING_RPC, RPC_EXCHANGE, Seq((ping _, PING, None, None)))
}
