/*
 * Exposes the watershed referential over RPC: initRPC2 pairs the routes WatershedController builds
 * for six routing keys with the watershed RPC name and the RPC exchange.
 */
import watershed.WatershedController
import fr.aquasys.rabbitmq.api.RPC2
import fr.aquasys.rabbitmq.api.RoutingStore.RPC_EXCHANGE
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import javax.inject.{Inject, Singleton}
import play.api.Configuration

@Singleton
class WatershedModuleController @Inject()(implicit watershedController: WatershedController, configuration: Configuration) extends RPC2 {
  /**
   * The keys go in the order all-read, read, count, create, update, delete.
   */
  override def initRPC2() = (configuration, REFERENCIAL_WATERSHED_RPC, RPC_EXCHANGE, watershedController.routes(
    WATERSHED_ALL_READ, WATERSHED_READ, WATERSHED_COUNT, WATERSHED_CREATE, WATERSHED_UPDATE, WATERSHED_DELETE))
}
