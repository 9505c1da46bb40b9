/*
 * Exposes the network referential over RPC: initRPC2 pairs the routes NetworkController builds for
 * six routing keys with the network RPC name and the RPC exchange.
 */
import network.NetworkController
import fr.aquasys.rabbitmq.api.RPC2
import fr.aquasys.rabbitmq.api.RoutingStore.RPC_EXCHANGE
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import javax.inject.{Inject, Singleton}
import play.api.Configuration

@Singleton
class NetworkModuleController @Inject()(implicit networkController: NetworkController, configuration: Configuration) extends RPC2 {
  /**
   * The keys go in the order all-read, read, count, create, update, delete.
   */
  override def initRPC2() = (configuration, REFERENCIAL_NETWORK_RPC, RPC_EXCHANGE, networkController.routes(
    NETWORK_ALL_READ, NETWORK_READ, NETWORK_COUNT, NETWORK_CREATE, NETWORK_UPDATE, NETWORK_DELETE))
}
